[
  {"Position": "1", "Team": "Storm", "Played": "20", "Points": "32"},
  {"Position": "2", "Team": "Broncos", "Played": "20", "Points": "30"},
  {"Position": "3", "Team": "Rabbitohs", "Played": "20", "Points": "26"}
]
